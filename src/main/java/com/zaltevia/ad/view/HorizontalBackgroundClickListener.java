/*
 * No-op click handler; registering it makes the landscape dialog background consume taps.
 */
package com.zaltevia.ad.view;

import android.view.View;

final class HorizontalBackgroundClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
