/*
 * Two public strings, parcelled by YetkiliResponseModel$$Parcelable in declaration order.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import org.parceler.Parcel;

@Parcel
public class YetkiliResponseModel {
    public String yetkiliKisiKimlikNo;
    public String yetkiliKisiParola;
}
