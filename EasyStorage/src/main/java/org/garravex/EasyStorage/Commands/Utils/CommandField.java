package org.garravex.EasyStorage.Commands.Utils;

/**
 * One word of a command. An IDENTIFIER must stand in its place as written, a REQUIRED field must be
 * given and an OPTIONAL one may be left out.
 */
public class CommandField{
	
	public enum FieldProperty{
		IDENTIFIER, REQUIRED, OPTIONAL
	}
	
	private final String name;
	private final FieldProperty property;
	
	public CommandField(String name, FieldProperty property){
		this.name=name;
		this.property=property;
	}
	
	public String getName(){
		return name;
	}
	
	public FieldProperty getProperty(){
		return property;
	}
	
	/**
	 * A field made from a name and a property has no type, so this is empty.
	 */
	public String getType(){
		return "";
	}
	
}
