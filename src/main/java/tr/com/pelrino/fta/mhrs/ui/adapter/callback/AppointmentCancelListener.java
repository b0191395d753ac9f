/*
 * Callback pair that lets an implementer cancel or approve a given AppointmentModel.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter.callback;

import tr.com.pelrino.fta.mhrs.data.model.AppointmentModel;

public interface AppointmentCancelListener {
    void cancelAppointment(AppointmentModel model);
    void approveAppointment(AppointmentModel appointmentModel);
}
