/*
 * Plain holder with public fields that BannerAdapter reads to draw each banner page and open its
 * url.
 */
package banners;

/** One page of the home banner: its title, image and the url a tap opens. */
public class BannerItem {
    public String title;
    public String image;
    public String url;
}
