/*
 * Adds nothing: every setter and getter of ViewPropsImpl applies unchanged.
 */
package app.view.compat;

public class ViewPropsImplApi21 extends ViewPropsImpl {
}
