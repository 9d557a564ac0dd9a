/*
 * Single-method callback that answers whether something is enabled.
 */
package app.measurement;

public interface EnabledCheck {

  boolean isEnabled();
}
