// Stand-in for SmartMaterialSpinner: that library is not served here; a plain Spinner that, like
// the library (which shows its hint until a pick), reports no selection until an item is picked.
package com.chivorn.smartmaterialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

public class SmartMaterialSpinner extends Spinner {
    private boolean picked;

    public SmartMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The listener hears picks only, not the first item a Spinner shows on its own. */
    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (picked) listener.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    /** A pick (the dropdown calls this); a first pick of the item already shown is reported at once. */
    @Override
    public void setSelection(int position) {
        boolean shown = !picked && position == getSelectedItemPosition();
        picked = true;
        super.setSelection(position);
        if (shown && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getItemIdAtPosition(position));
        }
    }
}
