// Stand-in for GalleryFinal's ThemeConfig (the picker's colours); the stand-in shows no picker screen.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();
}
