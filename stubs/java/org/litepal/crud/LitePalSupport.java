/* Stand-in for LitePal's org.litepal.crud.LitePalSupport, which no registry serves: the entities' base class;
 * the app calls none of its members. */
package org.litepal.crud;

/**
 * Empty here, whereas LitePal's class carries save, delete and the other CRUD members.
 */
public class LitePalSupport {
}
