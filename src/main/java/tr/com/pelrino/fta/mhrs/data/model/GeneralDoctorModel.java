/*
 * A data holder that Gson fills from the SerializedName keys and that
 * GeneralDoctorModel$$Parcelable copies through its only constructor plus its public fields. The
 * farketmez field has no annotation, so Gson uses the field name itself.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@SuppressWarnings("ALL")
@Parcel
public class GeneralDoctorModel {

	/**
	 * This is the only constructor. The Parcel reader passes ad and farketmez to it and sets every
	 * other field afterwards.
	 */
	@ParcelConstructor
	public GeneralDoctorModel(String ad, Integer farketmez) {
		this.ad = ad;
		this.farketmez = farketmez;
	}

	@SerializedName("kod")
	public String kod;

	@SerializedName("ad")
	public String ad = "";

	@SerializedName("ad_soyad")
	public String ad_soyad;

	@SerializedName("kurumSemtPoliklinigimi")
	public boolean kurumSemtPoliklinigimi;

	@SerializedName("kurumAdi")
	public String kurumAdi;

	@SerializedName("soyad")
	public String soyad = "";

	@SerializedName("kodack")
	public String kodack;

	@SerializedName("psn")
	public String psn;

	@SerializedName("baslamaSaati")
	public String baslamaSaati;

	@SerializedName("mernis_no")
	public String mernis_no;

	@SerializedName("brans_adi")
	public String brans_adi;

	@SerializedName("cinsiyet")
	public String cinsiyet;

	public Integer farketmez;

	/**
	 * Replaces a null mernis_no with "0" in the field itself before returning it, so the first
	 * call changes the object and later calls see "0".
	 */
	public String getCode() {
		if(mernis_no == null)
			mernis_no = "0";
		return String.valueOf(mernis_no);
	}

}
