/*
 * Empty subclass of the Play services Response type that adds no members.
 */
package api.internal;

import com.google.android.gms.common.api.Response;

public class ApiResultBase extends Response {
}
