package com.daltetra.csic.botanic.datamodel;

/**
 * A province from locations.json; its acronym is the value the open search filters on.
 */
public class Location {

	private String province;
	private String acronym;
	private String country;

	public String getProvince() {
		return province;
	}

	public String getAcronym() {
		return acronym;
	}

	public String getCountry() {
		return country;
	}
}
