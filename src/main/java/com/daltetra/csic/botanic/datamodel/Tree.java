/*
 * Holds one tree record as parsed text fields plus two maps of search values, and exposes every
 * field through a getter. Only the two maps have setters, so every other field keeps the value
 * Gson read. No field is initialised here, so both maps read as null until their setters have run.
 */
package com.daltetra.csic.botanic.datamodel;

import java.util.HashMap;

/**
 * One record of trees.json: a species, or a genus when tipo_ficha is R.string.tree_type_genus.
 * Gson fills the fields by name; SplashLoader attaches the A* (open search) and D* (guided search)
 * values afterwards.
 */
public class Tree {

	private String idespecie;
	private String nombre_cientifico_especie;
	private String nombre_cientifico_autor;
	private String nombre_comun_destacado;
	private String nombre_comun_pi;
	private String familia_t_cientifico;
	private String familia_t_comun;
	private String tipo_ficha;
	private String provincias;
	private String procedencia;
	private String fichas_descripcion;
	private String fichas_distribucion;
	private String fichas_ecologia;
	private String fichas_curiosidad;
	private String fichas_masinfo;

	/**
	 * Stays null until setOpenSearchKeyValues is called, so a reader that runs earlier gets no
	 * map.
	 */
	private HashMap<String, String> openSearchKeyValues;
	/**
	 * Stays null until setGuidedSearchKeysValues is called; the guided search has nothing to match
	 * for this tree before then.
	 */
	private HashMap<String, String> guidedSearchKeysValues;

	public String getIdespecie() {
		return idespecie;
	}

	public String getNombre_cientifico_especie() {
		return nombre_cientifico_especie;
	}

	public String getNombre_cientifico_autor() {
		return nombre_cientifico_autor;
	}

	public String getNombre_comun_destacado() {
		return nombre_comun_destacado;
	}

	public String getNombre_comun_pi() {
		return nombre_comun_pi;
	}

	public String getFamilia_t_cientifico() {
		return familia_t_cientifico;
	}

	public String getFamilia_t_comun() {
		return familia_t_comun;
	}

	public String getTipo_ficha() {
		return tipo_ficha;
	}

	public String getProvincias() {
		return provincias;
	}

	public String getProcedencia() {
		return procedencia;
	}

	public String getFichas_descripcion() {
		return fichas_descripcion;
	}

	public String getFichas_distribucion() {
		return fichas_distribucion;
	}

	public String getFichas_ecologia() {
		return fichas_ecologia;
	}

	public String getFichas_curiosidad() {
		return fichas_curiosidad;
	}

	public String getFichas_masinfo() {
		return fichas_masinfo;
	}

	/**
	 * Returns the stored map itself, so a caller's changes to it are seen by every other reader of
	 * this tree.
	 */
	public HashMap<String, String> getOpenSearchKeyValues() {
		return openSearchKeyValues;
	}

	/**
	 * Keeps a reference to the given map, so later changes the caller makes through it also show
	 * up here.
	 */
	public void setOpenSearchKeyValues(HashMap<String, String> openSearchKeyValues) {
		this.openSearchKeyValues = openSearchKeyValues;
	}

	public HashMap<String, String> getGuidedSearchKeysValues() {
		return guidedSearchKeysValues;
	}

	public void setGuidedSearchKeysValues(HashMap<String, String> guidedSearchKeysValues) {
		this.guidedSearchKeysValues = guidedSearchKeysValues;
	}
}
