/*
 * Handles a tap on a shape item, where the tag set at bind is the position, so tag 2 reports
 * shapeValues[2], which is 4, to the dialog's listener. It then unmarks the previous selected view
 * if one is found, stores the new index, marks this view and dismisses the dialog.
 */
package raldezo.photo.config;

import android.support.v7.widget.bd;
import android.view.View;

import raldezo.photo.config.layout.WrapContentLayoutManager;

final class ShapeViewHolder extends bd implements View.OnClickListener {

  final ShapeAdapter adapter;

  public ShapeViewHolder(ShapeAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    itemView.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    final int index = (int) v.getTag();
    adapter.dialog.listener.onShapeSelected(adapter.shapeValues[index]);
    final View prevSelected =
        ((WrapContentLayoutManager) adapter.dialog.recyclerView.getLayoutManager()).b(adapter.selectedIndex);
    if (prevSelected != null) prevSelected.setSelected(false);
    adapter.selectedIndex = index;
    v.setSelected(true);
    adapter.dialog.dismiss();
  }
}
