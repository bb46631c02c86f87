/*
 * Empty base for DataHandler implementations; subclasses supply both methods.
 */
package org.selmeren.core.scs;

public abstract class AbstractDataHandler implements DataHandler {
}
