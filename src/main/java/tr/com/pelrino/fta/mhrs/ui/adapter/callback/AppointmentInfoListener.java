/*
 * Callback to cancel or accept a CakismaModel and to report that no item remains.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter.callback;

import tr.com.pelrino.fta.mhrs.data.model.CakismaModel;

public interface AppointmentInfoListener {
    void cancelAppointment(CakismaModel model);
    void noItemLeft();
    void acceptAppointment(CakismaModel model);
}
