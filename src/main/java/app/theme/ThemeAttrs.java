package app.theme;

// Attribute ids of a styleable, in index order.
public abstract class ThemeAttrs {

   /**
    * Order must match the styleable's index constants; reordering shifts every lookup by index.
    */
   public static final int[] ATTRS = new int[]{
      16842948,
      16842987,
      16842993,
      2130903486,
      2130903487,
      2130903488,
      2130903489,
      2130903490,
      2130903638,
      2130903917,
      2130903983,
      2130903989,
   };
}
