/*
 * Callback receiving the chosen hour entry together with the chosen slot from DoctorHoursModel.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter.callback;

import tr.com.pelrino.fta.mhrs.data.model.DoctorHoursModel;

public interface OnSlotSelectedListener {
    void onSelect(DoctorHoursModel.ListSaatler saat, DoctorHoursModel.ListSlotlar slot);
}
