package raldezo.photo.config;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.as;
import android.view.View;

import raldezo.photo.config.layout.WrapContentLayoutManager;

final class ArrowVisibilityListener extends as {

  final ShapePickerDialog dialog;

  private View leftArrow, rightArrow;

  public ArrowVisibilityListener(ShapePickerDialog dialog, View leftArrow, View rightArrow) {
    this.dialog = dialog;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
  }

  @Override
  public void a(RecyclerView recyclerView) {
    WrapContentLayoutManager lm = (WrapContentLayoutManager) recyclerView.getLayoutManager();
    final int firstPosition = lm.e();
    final int lastPosition = lm.f();
    final int numItems = recyclerView.getAdapter().b();
    // Each arrow hides only at its end. With 5 items the right arrow is gone when lastPosition is
    // 4, and the left arrow when firstPosition is 0.
    leftArrow.setVisibility(firstPosition != 0 ? View.VISIBLE : View.GONE);
    rightArrow.setVisibility(lastPosition != numItems - 1 ? View.VISIBLE : View.GONE);
  }
}
