/* Stand-in for the UI kit (not served): a section screen's header part (see HeaderSectionModel). */
package components;

public class MediaSectionModel extends HeaderSectionModel {
}
