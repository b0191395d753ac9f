/*
 * A holder of request fields with no JSON annotations, which HatirlatmaTalepKayitModel$$Parcelable
 * copies to and from a Parcel.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import org.parceler.Parcel;

@SuppressWarnings("ALL")
@Parcel
public class HatirlatmaTalepKayitModel {

    public String kurumKodu;
    public String klinikKodu;
    public String hekimKimlikNo;
    public String ilKodu;
    public Long semtPolKodu;
    public String hastaId;
    public int hatirlatmaSaatTipi;
}
