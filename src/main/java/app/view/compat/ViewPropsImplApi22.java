/*
 * Empty subclass; it behaves exactly as ViewPropsImpl does.
 */
package app.view.compat;

public class ViewPropsImplApi22 extends ViewPropsImpl {
}
