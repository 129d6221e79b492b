/*
 * Joins ItemIdentity and ItemLookup into one type with no members of its own.
 */
package unnamed;

public interface ItemOwner extends ItemIdentity, ItemLookup
{
}
