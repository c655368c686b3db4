/*
 * Wraps the result of f.c().a for four ints and a flag; only the static a can construct one.
 */
package android.support.v4.view.a;

public final class p
{
  final Object a;
  
  private p(Object paramObject)
  {
    a = paramObject;
  }
  
  public static p a(int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean)
  {
    return new p(f.c().a(paramInt1, paramInt2, paramInt3, paramInt4, paramBoolean));
  }
}
