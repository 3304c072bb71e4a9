package com.ixrivia.cgbrazza.timeline;

import com.ixrivia.feed.principal.ParserFluxPrincipal;

/**
 * Page des photos : les images du fil de la page, comme ParserFluxPrincipal les liste.
 */
public class TimeLinePhotoFragment extends ParserFluxPrincipal
{
}
