/*
 * Loads config.yml from the plugin data folder into a static YamlConfiguration, writes back
 * defaults for max-size, button-sound and costs, and offers typed getters. init must run first,
 * since every getter reads the static config.
 */
package org.garravex.EasyStorage;

import java.io.File;
import java.io.IOException;

import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;

public class myConfig{
	
	public static YamlConfiguration config;
	
	public static void init(){
		File f = new File(myPlugin.plugin.getDataFolder()+"/config.yml");
		if(!f.exists()){
			try {
				// If the file cannot be created, init returns and config stays unset.
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		config = YamlConfiguration.loadConfiguration(f);
		try{
			config.addDefault("max-size", 0);
			config.addDefault("button-sound", "BLOCK_WOODEN_BUTTON_CLICK_ON");
			config.addDefault("costs", 0);
			config.options().copyDefaults(true);
			config.save(f);
		} catch(IOException e){
			e.printStackTrace();
		}
	}
	
	public static Sound getClickSound(){
		String name = config.getString("button-sound", "BLOCK_WOODEN_BUTTON_CLICK_ON");
		// For example, "block wooden button click on" becomes BLOCK_WOODEN_BUTTON_CLICK_ON. A name
		// matching no Sound falls back to that same click sound.
		name = name.toUpperCase().replaceAll(" ", "_");
		for(Sound s: Sound.values())
			if(s.name().equals(name)) return s;
		return Sound.BLOCK_WOODEN_BUTTON_CLICK_ON;
	}
	
	public static int getMaxSize(){
		// The default written by init is 0, which ChestListener treats as no cap. The fallback of
		// 10 applies only when the value is absent or not a number.
		return config.getInt("max-size", 10);
	}
	
	public static int getCosts(){
		return config.getInt("costs", 0);
	}
	
}
