/*
 * Holds one reservation's selections as public fields, which ReservationModel$$Parcelable copies
 * into and out of a Parcel.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import org.parceler.Parcel;

@Parcel
public class ReservationModel {

    public DoctorModel doctor;
    public DateSelectionModel dateModel;
    /**
     * Starts at 1 in a new instance until a caller or a parcel read overwrites it.
     */
    public int familyType = 1;
    public CityModel city;
    public int kurumFamilyMi = 0;

    public GeneralDoctorModel generalDoctor;
    public NeighborhoodModel neighborhood;
    public ClinicModel clinic;
    public DoctorHoursModel.ListSlotlar slot;
    public HospitalCapsBaseModel hospital;
}
