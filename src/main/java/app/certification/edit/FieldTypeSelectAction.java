/*
 * Action that runs beforeSelect and then passes one date field type to onSelect, the type fixed by
 * actionId: 0 for LastDateRenewed, 1 for ExpirationDate, and any other value for
 * DateOfCertification.
 */
package app.certification.edit;

import kotlin.Unit;
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationFieldType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FieldTypeSelectAction implements Function0 {
    public final int actionId;
    public final Function0 beforeSelect;
    public final Function1 onSelect;

    public FieldTypeSelectAction(Function0 function0, Function1 function1, int id) {
        this.actionId = id;
        this.beforeSelect = function0;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // beforeSelect runs first in every branch, so whatever it changes is in place when
                // the selection arrives; if it throws, onSelect is not called.
                this.beforeSelect.invoke();
                this.onSelect.invoke(EditDiverCertificationFieldType.LastDateRenewed);
                return Unit.INSTANCE;

            case 1:
                this.beforeSelect.invoke();
                this.onSelect.invoke(EditDiverCertificationFieldType.ExpirationDate);
                return Unit.INSTANCE;

            default:
                this.beforeSelect.invoke();
                this.onSelect.invoke(EditDiverCertificationFieldType.DateOfCertification);
                return Unit.INSTANCE;
        }
    }
}
