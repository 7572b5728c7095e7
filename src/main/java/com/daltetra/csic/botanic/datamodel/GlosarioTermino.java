package com.daltetra.csic.botanic.datamodel;

/**
 * A glossary term from glosary.json. alias is a comma-separated list of the lower-case words that
 * link to this term in the texts.
 */
public class GlosarioTermino {

	private String idGlosario;
	private String termino;
	private String texto;
	private String alias;

	public String getIdGlosario() {
		return idGlosario;
	}

	public String getTermino() {
		return termino;
	}

	public String getTexto() {
		return texto;
	}

	public String getAlias() {
		return alias;
	}
}
