/*
 * Empty subclass; all behaviour comes from ViewPropsImpl as it is.
 */
package app.view.compat;

public class ViewPropsImplBase extends ViewPropsImpl {
}
