package com.daltetra.csic.botanic.datamodel;

/**
 * An entry of images.json: an image's drawable name and its author.
 */
public class Image {

	private String filename;
	private String author;

	public String getFilename() {
		return filename;
	}

	public String getAuthor() {
		return author;
	}
}
