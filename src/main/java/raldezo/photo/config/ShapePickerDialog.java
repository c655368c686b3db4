/*
 * Dialog whose content is a list of shapes, built in createContentView, which inflates the layout
 * and gives the list a WrapContentLayoutManager and a ShapeAdapter. It then passes an
 * ArrowVisibilityListener holding the left and right arrow views to recyclerView.a.
 * ShapeViewHolder reads listener and recyclerView on a tap, so recyclerView must be set by
 * createContentView first.
 */
package raldezo.photo.config;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.ui.widget.dialog.Dialog;

import raldezo.photo.R;
import raldezo.photo.config.layout.WrapContentLayoutManager;

public final class ShapePickerDialog extends Dialog {

  final OnShapeSelectedListener listener;
  RecyclerView recyclerView;

  public ShapePickerDialog(Context context, OnShapeSelectedListener listener) {
    super(context);
    this.listener = listener;
  }

  @Override public final View createContentView() {
    final View contentView = View.inflate(getContext(), R.layout.dialog_photo_shape, null);
    recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new WrapContentLayoutManager());
    recyclerView.setAdapter(new ShapeAdapter(this));

    recyclerView.a(new ArrowVisibilityListener(this,
        contentView.findViewById(R.id.left),
        contentView.findViewById(R.id.right)));

    return contentView;
  }
}
