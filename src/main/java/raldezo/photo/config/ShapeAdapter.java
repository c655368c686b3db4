/*
 * Supplies the five shape images for the picker list, pairing each position with the shape value
 * at the same index in shapeValues. The selected position starts at the index of the stored config
 * and is marked on bind, while ShapeViewHolder reads shapeValues and moves selectedIndex when an
 * item is tapped.
 */
package raldezo.photo.config;

import android.support.v7.widget.ah;
import android.support.v7.widget.bd;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;

import raldezo.photo.R;
import raldezo.photo.SettingsActivity;

final class ShapeAdapter extends ah {

  final ShapePickerDialog dialog;

  final Integer[] shapeValues = new Integer[] { 0, 3, 4, 5, 6 };

  private final int[] shapeDrawables = new int[] {
      R.drawable.shape_0,
      R.drawable.shape_3,
      R.drawable.shape_4,
      R.drawable.shape_5,
      R.drawable.shape_6,
  };

  int selectedIndex;

  public ShapeAdapter(ShapePickerDialog dialog) {
    this.dialog = dialog;
    // A stored value missing from shapeValues yields -1, so no item is marked as selected.
    this.selectedIndex = Arrays.asList(shapeValues).indexOf(SettingsActivity.loadConfig(dialog.getContext()));
  }

  @Override public bd a() {
    return new ShapeViewHolder(this, View.inflate(dialog.getContext(), R.layout.photo_shape_item, null));
  }

  @Override public void a(bd holder, int i) {
    ((ImageView) holder.a).setImageResource(shapeDrawables[i]);
    holder.a.setTag(i);
    holder.a.setSelected(i == selectedIndex);
  }

  @Override public int b() {
    return shapeDrawables.length;
  }
}
