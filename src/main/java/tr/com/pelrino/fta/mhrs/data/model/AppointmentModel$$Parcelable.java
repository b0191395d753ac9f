/*
 * Lets an AppointmentModel travel in an Android Parcel through the Parceler ParcelWrapper
 * interface by flattening its fields one by one. write emits an identity int and then every field
 * in a fixed sequence. read consumes the same sequence into a new AppointmentModel, so both
 * methods must list the fields in the same order with the same types. Strings use writeString and
 * readString, the primitive ints and the long id pass straight through, and booleans become 1 or
 * 0. The boxed Double, Integer and Long fields get a presence marker first, and the
 * IdentityCollection turns repeated references to one instance back into one object.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AppointmentModel$$Parcelable implements Parcelable, ParcelWrapper<tr.com.pelrino.fta.mhrs.data.model.AppointmentModel> {

    /**
     * The instance that write serialises and getParcel returns; the constructor stores the
     * reference it is given.
     */
    private tr.com.pelrino.fta.mhrs.data.model.AppointmentModel appointmentModel;

    public AppointmentModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.AppointmentModel appointmentModel$$0) {
        appointmentModel = appointmentModel$$0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new IdentityCollection per top-level write, so identities are only matched inside this
        // one parcel.
        write(appointmentModel, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(tr.com.pelrino.fta.mhrs.data.model.AppointmentModel appointmentModel$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityCollection$$0) {
        // getKey gives -1 for an instance this collection has not seen; otherwise only the
        // identity is written and the reader resolves it to the object it already built.
        int identity$$0 = identityCollection$$0.getKey(appointmentModel$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns the identity, which is written ahead of the fields so read can register
            // the rebuilt object under it.
            identity$$0 = identityCollection$$0.put(appointmentModel$$1);
            parcel$$1.writeInt(identity$$0);
            // From here the sequence date, clinicName, randevuEskiZamani and onward is the parcel
            // layout; read expects the same type at each position, so one mismatch corrupts every
            // following field.
            parcel$$1.writeString(appointmentModel$$1.date);
            parcel$$1.writeString(appointmentModel$$1.clinicName);
            parcel$$1.writeString(appointmentModel$$1.randevuEskiZamani);
            // Booleans are written as 1 for true and 0 for false; read treats only 1 as true.
            parcel$$1.writeInt(appointmentModel$$1.isCancelledByDoctor ? 1 : 0);
            parcel$$1.writeInt(appointmentModel$$1.cityCode);
            parcel$$1.writeString(appointmentModel$$1.tcKimlikNo);
            parcel$$1.writeString(appointmentModel$$1.hospitalImageUrl);
            // Nullable boxed values carry a marker int first: -1 for null with no value after it,
            // or 1 followed by the value. A lon of 29.0 writes 1 then 29.0, while a null lon
            // writes only -1.
            if (appointmentModel$$1.lon == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeDouble(appointmentModel$$1.lon);
            }
            parcel$$1.writeInt(appointmentModel$$1.hospitalCode);
            parcel$$1.writeString(appointmentModel$$1.eskiLokasyonAdi);
            parcel$$1.writeString(appointmentModel$$1.yeniiLokasyonAdi);
            parcel$$1.writeInt(appointmentModel$$1.refakatciKurumMu ? 1 : 0);
            parcel$$1.writeString(appointmentModel$$1.randevuTuru);
            parcel$$1.writeString(appointmentModel$$1.doctorName);
            parcel$$1.writeString(appointmentModel$$1.infoString);
            parcel$$1.writeString(appointmentModel$$1.hour);
            parcel$$1.writeString(appointmentModel$$1.cityName);
            parcel$$1.writeInt(appointmentModel$$1.policlinicCode);
            parcel$$1.writeString(appointmentModel$$1.doktorKimlikNo);
            // id is the one primitive long in the layout, so read must call readLong at the
            // matching position.
            parcel$$1.writeLong(appointmentModel$$1.id);
            parcel$$1.writeString(appointmentModel$$1.newPolyclinicName);
            // kurumTurKodu uses the same marker scheme, with writeInt for the value when it is
            // present.
            if (appointmentModel$$1.kurumTurKodu == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(appointmentModel$$1.kurumTurKodu);
            }
            parcel$$1.writeInt(appointmentModel$$1.isCancelable ? 1 : 0);
            parcel$$1.writeString(appointmentModel$$1.hekimCinsiyet);
            if (appointmentModel$$1.lat == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeDouble(appointmentModel$$1.lat);
            }
            parcel$$1.writeString(appointmentModel$$1.appointmentNote);
            parcel$$1.writeString(appointmentModel$$1.hrn);
            parcel$$1.writeString(appointmentModel$$1.tarihBitis);
            // alarmTime uses the marker scheme too, followed by writeLong when it is non-null.
            if (appointmentModel$$1.alarmTime == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(appointmentModel$$1.alarmTime);
            }
            parcel$$1.writeString(appointmentModel$$1.polyclinicName);
            parcel$$1.writeString(appointmentModel$$1.randevuDurumu);
            parcel$$1.writeString(appointmentModel$$1.hospitalName);
            parcel$$1.writeInt(appointmentModel$$1.ekmi);
            parcel$$1.writeString(appointmentModel$$1.eskiPoliklinikAdi);
            parcel$$1.writeInt(appointmentModel$$1.clinicCode);
            parcel$$1.writeInt(appointmentModel$$1.hastaYasi);
            parcel$$1.writeString(appointmentModel$$1.doktorCinsiyet);
            // isChange is the last field written; anything appended here must also be read last in
            // read.
            parcel$$1.writeInt(appointmentModel$$1.isChange ? 1 : 0);
        }
    }

    @Override
    public tr.com.pelrino.fta.mhrs.data.model.AppointmentModel getParcel() {
        return appointmentModel;
    }

    public static tr.com.pelrino.fta.mhrs.data.model.AppointmentModel read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityCollection$$1) {
        // The first int is the identity that write emitted, whether or not fields follow it.
        int identity$$1 = parcel$$2.readInt();
        if (identityCollection$$1.containsKey(identity$$1)) {
            // An identity that is known but still only reserved is treated as an instance loop,
            // and the library stops with ParcelerRuntimeException.
            if (identityCollection$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (tr.com.pelrino.fta.mhrs.data.model.AppointmentModel) identityCollection$$1.get(identity$$1);
        }
        // The new empty instance is placed in a reserved slot before its fields are read, so a
        // nested read that refers back to it gets this same object.
        int reservation$$0 = identityCollection$$1.reserve();
        tr.com.pelrino.fta.mhrs.data.model.AppointmentModel appointmentModel$$2 = new tr.com.pelrino.fta.mhrs.data.model.AppointmentModel();
        identityCollection$$1.put(reservation$$0, appointmentModel$$2);
        appointmentModel$$2.date = parcel$$2.readString();
        appointmentModel$$2.clinicName = parcel$$2.readString();
        appointmentModel$$2.randevuEskiZamani = parcel$$2.readString();
        // Any value other than 1 reads as false.
        appointmentModel$$2.isCancelledByDoctor = parcel$$2.readInt() == 1;
        appointmentModel$$2.cityCode = parcel$$2.readInt();
        appointmentModel$$2.tcKimlikNo = parcel$$2.readString();
        appointmentModel$$2.hospitalImageUrl = parcel$$2.readString();
        java.lang.Double double$$0;
        // A negative marker, which write emits as -1, means null and no value follows; otherwise
        // the double written after the marker is read next.
        if (parcel$$2.readInt() < 0) {
            double$$0 = null;
        } else {
            double$$0 = parcel$$2.readDouble();
        }
        appointmentModel$$2.lon = double$$0;
        appointmentModel$$2.hospitalCode = parcel$$2.readInt();
        appointmentModel$$2.eskiLokasyonAdi = parcel$$2.readString();
        appointmentModel$$2.yeniiLokasyonAdi = parcel$$2.readString();
        appointmentModel$$2.refakatciKurumMu = parcel$$2.readInt() == 1;
        appointmentModel$$2.randevuTuru = parcel$$2.readString();
        appointmentModel$$2.doctorName = parcel$$2.readString();
        appointmentModel$$2.infoString = parcel$$2.readString();
        appointmentModel$$2.hour = parcel$$2.readString();
        appointmentModel$$2.cityName = parcel$$2.readString();
        appointmentModel$$2.policlinicCode = parcel$$2.readInt();
        appointmentModel$$2.doktorKimlikNo = parcel$$2.readString();
        // Read as a long at exactly the position where write used writeLong.
        appointmentModel$$2.id = parcel$$2.readLong();
        appointmentModel$$2.newPolyclinicName = parcel$$2.readString();
        java.lang.Integer integer$$0;
        // Same marker rule for kurumTurKodu: negative gives null, otherwise the following int is
        // the value.
        if (parcel$$2.readInt() < 0) {
            integer$$0 = null;
        } else {
            integer$$0 = parcel$$2.readInt();
        }
        appointmentModel$$2.kurumTurKodu = integer$$0;
        appointmentModel$$2.isCancelable = parcel$$2.readInt() == 1;
        appointmentModel$$2.hekimCinsiyet = parcel$$2.readString();
        java.lang.Double double$$1;
        if (parcel$$2.readInt() < 0) {
            double$$1 = null;
        } else {
            double$$1 = parcel$$2.readDouble();
        }
        appointmentModel$$2.lat = double$$1;
        appointmentModel$$2.appointmentNote = parcel$$2.readString();
        appointmentModel$$2.hrn = parcel$$2.readString();
        appointmentModel$$2.tarihBitis = parcel$$2.readString();
        java.lang.Long long$$0;
        // Same marker rule for alarmTime, with readLong for the value when it is present.
        if (parcel$$2.readInt() < 0) {
            long$$0 = null;
        } else {
            long$$0 = parcel$$2.readLong();
        }
        appointmentModel$$2.alarmTime = long$$0;
        appointmentModel$$2.polyclinicName = parcel$$2.readString();
        appointmentModel$$2.randevuDurumu = parcel$$2.readString();
        appointmentModel$$2.hospitalName = parcel$$2.readString();
        appointmentModel$$2.ekmi = parcel$$2.readInt();
        appointmentModel$$2.eskiPoliklinikAdi = parcel$$2.readString();
        appointmentModel$$2.clinicCode = parcel$$2.readInt();
        appointmentModel$$2.hastaYasi = parcel$$2.readInt();
        appointmentModel$$2.doktorCinsiyet = parcel$$2.readString();
        appointmentModel$$2.isChange = parcel$$2.readInt() == 1;
        // Registering under the parcel's identity lets later back-references in the same parcel
        // return this instance.
        identityCollection$$1.put(identity$$1, appointmentModel$$2);
        return appointmentModel$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppointmentModel$$Parcelable> CREATOR = new Creator<AppointmentModel$$Parcelable>() {


        @Override
        public AppointmentModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Each unparcel starts its own IdentityCollection, matching the new one used in
            // writeToParcel.
            return new AppointmentModel$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        @Override
        public AppointmentModel$$Parcelable[] newArray(int size) {
            return new AppointmentModel$$Parcelable[size];
        }
    };
}
