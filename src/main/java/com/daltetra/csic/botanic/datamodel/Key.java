package com.daltetra.csic.botanic.datamodel;

/**
 * A search question from keys.json (an entry with a non-blank idclave). opciones lists its answer
 * ids, comma separated; seleccion "MULTIPLE" lets several answers be chosen at once.
 */
public class Key {

	private String idclave;
	private String texto;
	private String opciones;
	private String tipo;
	private String seleccion;

	public String getIdclave() {
		return idclave;
	}

	public String getTexto() {
		return texto;
	}

	public String getOpciones() {
		return opciones;
	}

	public String getTipo() {
		return tipo;
	}

	public String getSeleccion() {
		return seleccion;
	}
}
