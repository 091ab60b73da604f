/*
 * Collects optional SVG rendering settings in package-visible fields that stay null until set.
 * Setters return this so calls can chain, and the has* checks let the renderer see which settings
 * were given.
 */
package com.caverock.androidsvg;

public class RenderOptions
{
   /**
    * Set by css(String) or copied from another instance.
    */
   CSSParser.Ruleset      css = null;
   PreserveAspectRatio     preserveAspectRatio = null;
   String              targetId = null;
   SVG.Box              viewBox = null;
   String              viewId = null;
   SVG.Box              viewPort = null;

   /**
    * Every field starts null, so each has* check returns false.
    */
   public RenderOptions()
   {

   }

   /**
    * A null argument leaves every field null. Field targetId is never copied, and the other fields share
    * references with the original.
    */
   public RenderOptions(RenderOptions other)
   {
      if (other == null)
         return;
      // We don't clone the following so we end up with
      // multiple references to it.
      css = other.css;
      preserveAspectRatio = other.preserveAspectRatio;

      viewBox = other.viewBox;
      viewId = other.viewId;
      viewPort = other.viewPort;
   }

   /**
    * Each call replaces css rather than merging with the previous value.
    */
   public RenderOptions css(String source)
   {
      // If parsing yields no rules, css is still replaced, but hasCss reports false.
      css = new CSSParser(CSSParser.Source.RenderOptions).parse(source);
      return this;
   }

   /**
    * Unlike the other checks, this one also requires css.ruleCount() to be positive.
    */
   public boolean hasCss()       { return (css != null && css.ruleCount() > 0); }
   public boolean hasPreserveAspectRatio()    { return preserveAspectRatio != null; }
   public boolean hasTarget()    { return targetId != null; }
   public boolean hasView()  { return viewId != null; }
   public boolean hasViewBox()   { return viewBox != null; }
   public boolean hasViewPort()  { return viewPort != null; }

   public RenderOptions viewPort(float minX, float minY, float width, float height)
   {
      // Each call replaces the earlier viewport with a new box of the given values.
      viewPort = new SVG.Box(minX, minY, width, height);
      return this;
   }


}
