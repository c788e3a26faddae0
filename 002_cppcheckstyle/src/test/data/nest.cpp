// Three levels of nesting are allowed; each statement opening a fourth or deeper level is an error.
int nest( int n )
{
	int total = 0;

	for( int i = 0; i < n; i++ )
	{
		if( i % 2 == 0 )
		{
			while( total < 100 )
			{
				if( total % 3 == 0 ) // level 4
				{
					total += 2;
				}
				else if( total % 3 == 1 )
				{
					total += 1;
				}
				total++;
			}
		}
	}

	switch( n )
	{
		case 1:
			for( int i = 0; i < n; i++ ) // level 2: case labels do not enclose their statements
			{
				do // level 3
				{
					if( total > 10 ) // level 4
					{
						while( total > 5 ) // level 5
						{
							total--;
						}
					}
					total--;
				} while( total > 0 );
			}
			break;
		default:
			if( total ) // level 2
			{
				switch( total ) // level 3
				{
					case 0: // level 4
						break;
				}
				{ // a free block, level 3
					{ // a free block, level 4
						total = 0;
					}
				}
			}
	}

	try
	{
		if( n ) // level 2
		{
			for( ;; ) // level 3
			{
				while( n ) // level 4
				{
					if( n > 1 ) // level 5
					{
						n--;
					}
					n--;
				}
				break;
			}
		}
	}
	catch( ... )
	{
		total = -1;
	}

	return total;
}
