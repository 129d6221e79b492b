/*
 * A product item whose id, name, description, price and quantity are stored through static
 * property descriptors in itemGroup, set on the owner the base class gets from ValueStoreFactory. Related
 * and option ids are plain array fields. The descriptors are shared by all instances, and each
 * Product keeps its values against its own owner.
 */
package unnamed;

public class Product extends ProductBase
{
	/**
	 * Group holding the item descriptors below; it is passed to ValueStoreFactory.create to build each
	 * instance's owner.
	 */
	public static final PropertyGroup itemGroup = new PropertyGroup("Item Properties", "");

		public static final IntProperty idProperty = IntProperty.create(itemGroup, "ID", "The product ID.", 6, Accessors.DEFAULT);	
		public static final TextProperty nameProperty = new TextProperty(itemGroup, "Name", "Product name.", Accessors.DEFAULT);
		public static final TextProperty descriptionProperty = new TextProperty(itemGroup, "Description", "Product description.", Accessors.DEFAULT);
		public static final IntProperty priceProperty = IntProperty.create(itemGroup, "Price", "The product price.", 6, Accessors.DEFAULT);
		public static final IntProperty quantityProperty = IntProperty.create(itemGroup, "Quantity", "Product quantity.", 6, Accessors.DEFAULT);
	
	public Product(int id, String name, String description, int price, int quantity) 
	{
		super(ValueStoreFactory.create(itemGroup));
		
		// Values are written through the shared descriptors against this instance's owner, so
		// getOwner must already be set up by the super call.
		idProperty.setValue(getOwner(), id);
		nameProperty.setValue(getOwner(), name);
		descriptionProperty.setValue(getOwner(), description);
		priceProperty.setValue(getOwner(), price);
		quantityProperty.setValue(getOwner(), quantity);
	}
	
	 /**
	  * Both arrays are stored and returned as given, not copied, so callers share them with the
	  * Product; both are null until set.
	  */
	 private int[] relatedIds;
	 private int[] optionIds;
	   
	 public int[] getRelatedIds() {
		return relatedIds;
	}

	 public void setRelatedIds(int[] relatedItems) {
		  this.relatedIds = relatedItems;
	 }
	 
	 public int[] getOptionIds() {
		return optionIds;
	}

	public void setOptionIds(int[] optionItems) {
		this.optionIds = optionItems;
	 }
}
