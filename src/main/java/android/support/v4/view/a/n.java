/*
 * Provides a no-op implementation of j. Every method here ignores its arguments: numeric and
 * boolean getters return 0 or false, the CharSequence and String getters and both Object-returning
 * a overloads return null, and the void methods do nothing. No state is kept, so one instance can
 * be shared by any caller.
 */
package android.support.v4.view.a;

import android.graphics.Rect;

class n
  implements j
{
  public int a(Object paramObject)
  {
    return 0;
  }
  
  /**
   * Callers get null rather than a new object, so any result they wrap or use must tolerate null.
   */
  public Object a(int paramInt1, int paramInt2)
  {
    return null;
  }
  
  public Object a(int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean)
  {
    return null;
  }
  
  public void a(Object paramObject, int paramInt) {}
  
  public void a(Object paramObject, Rect paramRect) {}
  
  public void a(Object paramObject, CharSequence paramCharSequence) {}
  
  public void a(Object paramObject1, Object paramObject2) {}
  
  public void a(Object paramObject, boolean paramBoolean) {}
  
  public CharSequence b(Object paramObject)
  {
    return null;
  }
  
  public void b(Object paramObject, Rect paramRect) {}
  
  public void b(Object paramObject1, Object paramObject2) {}
  
  public CharSequence c(Object paramObject)
  {
    return null;
  }
  
  public CharSequence d(Object paramObject)
  {
    return null;
  }
  
  public CharSequence e(Object paramObject)
  {
    return null;
  }
  
  /**
   * Each boolean query from f to o answers false for any input, including null.
   */
  public boolean f(Object paramObject)
  {
    return false;
  }
  
  public boolean g(Object paramObject)
  {
    return false;
  }
  
  public boolean h(Object paramObject)
  {
    return false;
  }
  
  public boolean i(Object paramObject)
  {
    return false;
  }
  
  public boolean j(Object paramObject)
  {
    return false;
  }
  
  public boolean k(Object paramObject)
  {
    return false;
  }
  
  public boolean l(Object paramObject)
  {
    return false;
  }
  
  public boolean m(Object paramObject)
  {
    return false;
  }
  
  public boolean n(Object paramObject)
  {
    return false;
  }
  
  public boolean o(Object paramObject)
  {
    return false;
  }
  
  public void p(Object paramObject) {}
  
  public String q(Object paramObject)
  {
    return null;
  }
}
