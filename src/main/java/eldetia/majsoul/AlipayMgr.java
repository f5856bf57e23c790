/*
 * Empty class; it declares no fields, methods or behaviour.
 */
package eldetia.majsoul;

public class AlipayMgr {

}
