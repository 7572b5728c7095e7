package com.daltetra.csic.botanic.datamodel;

/**
 * An answer from keys.json (an entry with a blank idclave). respuesta is the value matched
 * against the trees; following_idclave, when not blank, is the key it leads to. selected is the
 * open search's choice state and is not read from the file.
 */
public class Answer {

	private String id;
	private String texto;
	private String respuesta;
	private String following_idclave;
	private boolean selected;

	public String getId() {
		return id;
	}

	public String getTexto() {
		return texto;
	}

	public String getRespuesta() {
		return respuesta;
	}

	public String getFollowing_idclave() {
		return following_idclave;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
