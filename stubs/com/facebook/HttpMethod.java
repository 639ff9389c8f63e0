// Stand-in for the Facebook SDK's HttpMethod: the verb of a Graph request.
package com.facebook;

/**
 * Facebook's enum also has POST and DELETE.
 */
public enum HttpMethod {
    GET
}
