/*
 * Handles Cancel in the portrait quit dialog: sets the held layout to GONE, hiding it while it
 * stays in its parent.
 */
package com.zaltevia.ad.view;

import android.view.View;
import android.widget.LinearLayout;

final class HideLayoutClickListener implements View.OnClickListener
{
    final LinearLayout layout;

    HideLayoutClickListener(LinearLayout layout){
        this.layout = layout;
    }

    @Override
    public final void onClick(View v){
        layout.setVisibility(View.GONE);
    }
}
