/*
 * Builds the request data for a balance query. It fixes the service id, provider id and function
 * name, and passes the point identifier as the only parameter.
 */
package ru.torteza.skin.smoke.utils.coffee;

import java.util.HashMap;
import java.util.Map;

import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.advanced.actions.request.RequestData;

public class BalanceCheck {

	public RequestData getRequestData( String point )
	{
		RequestData requestData = new RequestData();
		requestData.setIdService( (short)1 );
		String function = "balance";
		requestData.setFunction( function );
		requestData.setIdProvider( (short) 72 );

		// The map key matches the element's own key "point"; flags 0 marks no special handling of
		// the value.
		Map<String, InputElement> params = new HashMap<String, InputElement>();
		InputElement pointInput = new InputElement();
		pointInput.setKey( "point" );
		pointInput.setKeyTitle( "Point" );
		pointInput.setValue( point );
		pointInput.setValueTitle( "ID" );
		pointInput.setFlags( 0 );
		params.put( "point", pointInput );
		requestData.setParamsIe( params );
		
		return requestData;
	}
}
