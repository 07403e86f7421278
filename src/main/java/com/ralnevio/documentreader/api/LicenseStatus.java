/*
 * Holds the license check outcome; the constructor defaults stand for a license that has not been
 * checked.
 */
package com.ralnevio.documentreader.api;

public final class LicenseStatus {
	public int errorCode;
	public boolean rfid;
	public boolean showLogo;
	public boolean status;
	public String message;

	public LicenseStatus() {
		this.errorCode = -1;
		this.showLogo = false;
		this.status = false;
		this.message = "Not checked";
	}
}
