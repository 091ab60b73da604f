/*
 * Class with no fields, so parsing a reply body into it keeps nothing.
 */
package com.zennetec.sdk.rest.responces;

public class LocationPostResponse {

}
