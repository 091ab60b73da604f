package com.caverock.androidsvg;

public class g_2
{
   b_2.r_2      a = null;
   f_2     b = null;
   String              c = null;
   h_2.b_2              d = null;
   String              e = null;
   h_2.b_2              f = null;

   public g_2()
   {

   }

   /**
    * A null argument leaves every field null. Field c is never copied, and the other fields share
    * references with the original.
    */
   public g_2(g_2 other)
   {
      if (other == null)
         return;
      // We don't clone the following so we end up with
      // multiple references to it.
      a = other.a;
      b = other.b;

      d = other.d;
      e = other.e;
      f = other.f;
   }

   /**
    * Each call replaces a rather than merging with the previous value.
    */
   public g_2 a(String source)
   {
      a = new b_2(b_2.u_2.RenderOptions).d(source);
      return this;
   }

   /**
    * Unlike the other checks, this one also requires a.f() to be positive.
    */
   public boolean b()       { return (a != null && a.f() > 0); }
   public boolean c()    { return b != null; }
   public boolean d()    { return c != null; }
   public boolean e()  { return e != null; }
   public boolean f()   { return d != null; }
   public boolean g()  { return f != null; }

   public g_2 h(float minX, float minY, float width, float height)
   {
      f = new h_2.b_2(minX, minY, width, height);
      return this;
   }


}
