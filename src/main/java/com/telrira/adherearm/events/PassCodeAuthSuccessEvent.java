/*
 * Empty marker event; subscribers react to its type, since it carries nothing.
 */
package com.telrira.adherearm.events;

public final class PassCodeAuthSuccessEvent {
}
