/*
 * Callback that receives the chosen shape value from the picker.
 */
package raldezo.photo.config;

public interface OnShapeSelectedListener {
  void onShapeSelected(int shapeId);
}
