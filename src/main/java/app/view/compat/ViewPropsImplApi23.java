/*
 * Empty subclass; alpha and frame go through ViewPropsImpl unchanged.
 */
package app.view.compat;

public class ViewPropsImplApi23 extends ViewPropsImpl {
}
