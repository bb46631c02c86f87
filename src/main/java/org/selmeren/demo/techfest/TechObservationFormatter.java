package org.selmeren.demo.techfest;

import java.util.ArrayList;
import java.util.Collection;

import org.selmeren.core.scs.parser.AbstractObservationCollectionFormatter;
import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.base.Name;
import org.selmeren.model.gml.base.SimpleLink;
import org.selmeren.model.gml.base.StringOrRefType;
import org.selmeren.model.gml.basic.NullType;
import org.selmeren.model.gml.feature.FeatureCollection;
import org.selmeren.model.gml.feature.FeatureMembers;
import org.selmeren.model.gml.feature.Location;
import org.selmeren.model.gml.feature.Locator;
import org.selmeren.model.gml.vo.Category;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.swe.observation.RelatedFeature;
import org.selmeren.model.swe.observation.Station;

public class TechObservationFormatter extends AbstractObservationCollectionFormatter{

	@Override
	protected String provideId() {
		return "tech-fest-observation";
	}

	/**
	 * Keys are tested for sound, then temperature, then light, so a key that matches several takes
	 * the first branch; all three branches build the same category text. The prefix is 1_ when the
	 * key contains 1_, otherwise 0_. The proxy's placeholder, key 0_sound_100 with value 0,
	 * becomes 0_0. Any other key yields a value object marked null.
	 */
	@Override
	protected ValueObject parseValue(Object key, Object value) {
		
		ValueObject result = new ValueObject();
		String keyName = key.toString();
		
		if(keyName.contains("sound")){
				Category category = new Category();
				if(keyName.contains("1_")){
					category.setValue("1_" + value.toString());
				}else{
					category.setValue("0_" + value.toString());
				}
				
				result.setValue(category);
						
		}else if(keyName.contains("temperature")){
				Category category = new Category();

				if(keyName.contains("1_")){
					category.setValue("1_" + value.toString());
				}else{
					category.setValue("0_" + value.toString());
				}
			
				result.setValue(category);
			
		}else if(keyName.contains("light")){
			Category category = new Category();

			if(keyName.contains("1_")){
				category.setValue("1_" + value.toString());
			}else{
				category.setValue("0_" + value.toString());
			}
			
			result.setValue(category);
			
		}else{
			result.setNull(new NullType());
		}
		return result;
	}

	@Override
	protected Collection provideRelatedFeature() {
		
		Collection result = new ArrayList();
		result.add(createLocationFeature());
		return result;

	}
	
	/**
	 * Builds a related feature linked in the station role. It wraps a one-member feature
	 * collection whose member is a Station with a fixed id, a display name and a textual locator;
	 * no coordinates are set.
	 */
	private RelatedFeature createLocationFeature(){
		
		 RelatedFeature feature = new RelatedFeature();
	        AssociationAttribute attrs = new AssociationAttribute();
	        
	        SimpleLink link = new SimpleLink();
	        link.setRole("station");
	        attrs.setSimpleLink(link);
	        feature.setAttribute(attrs);
	        FeatureCollection fc = new FeatureCollection();
	        fc.setId("Acme Labs TechFest");
	        FeatureMembers fms = new FeatureMembers();
	        Station station = new Station();
	        station.setId("521-techfest");
	        Location location = new Location();
	        StringOrRefType locationStr = new StringOrRefType();
	        locationStr.setValue("Acme Labs TechFest Sydney");
	        Locator locator = new Locator();
	        locator.setLocator(locationStr);
	        location.setLocator(locator);

	        station.addName(new Name("Acme Labs TechFest Demo Station"));
	        station.setLocation(location);        
	        
	        
	        fms.addFeature(station);
	        fc.setFeatureMembers(fms);
	        feature.setFeature(fc);
	        
	        
	        return feature;
		
	}

}
