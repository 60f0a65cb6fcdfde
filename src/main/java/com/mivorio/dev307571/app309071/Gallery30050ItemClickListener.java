/*
 * Opens the gallery's content screen when a grid cell is tapped and passes the tapped position as
 * the index_position extra. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
 * instance of that screen in the task instead of stacking another on top.
 */
package com.mivorio.dev307571.app309071;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery30050ItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery30050 gallery;

    Gallery30050ItemClickListener(Gallery30050 caller) {
        this.gallery = caller;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long cursorid) {
        // If the class lookup fails, the exception is swallowed and the tap does nothing.
        try {
            Intent intent = new Intent(this.gallery,
                    Class.forName("com.mivorio.dev307571.app309071.Gallery30050_Content"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            this.gallery.startActivity(intent);
        } catch (ClassNotFoundException e) {
        }
    }
}
