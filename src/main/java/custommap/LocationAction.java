package custommap;

/**
 * Constants use upper camel case, and valueOf needs that exact spelling.
 */
public enum LocationAction {
  CurrentLocation,
  GetDirections

}
