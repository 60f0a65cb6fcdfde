/*
 * Opens the Gallery30052_Content screen when a grid cell is tapped, passing the tapped position as
 * the index_position extra. FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing instance
 * of that screen rather than stacking another copy.
 */
package com.mivorio.dev307571.app309071;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery30052ItemClickListener implements AdapterView.OnItemClickListener {
    
    final Gallery30052 activity;
    
    Gallery30052ItemClickListener(Gallery30052 activity) {
        this.activity = activity;
    }

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int index,
			long id) {

		try {
            // The target class is looked up by name; if the lookup fails, the tap does nothing.
            Class clz = Class.forName("com.mivorio.dev307571.app309071.Gallery30052_Content");
            Intent intent = new Intent(activity, clz);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
        }
	}
}
